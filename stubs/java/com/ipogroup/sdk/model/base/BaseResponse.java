// Stand-in written for this project: the tracking SDK that provides this class is not served.
// Only the fields that the app reads are here; Gson fills them from the reply.
package com.ipogroup.sdk.model.base;

public class BaseResponse {
    public boolean success;
    public String message;
}
