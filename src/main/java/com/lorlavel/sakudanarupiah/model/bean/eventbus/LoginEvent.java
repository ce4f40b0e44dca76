package com.lorlavel.sakudanarupiah.model.bean.eventbus;

/**
 * Posted after a login, once the profile keys are stored in SpUtils.
 */
public class LoginEvent {
}
