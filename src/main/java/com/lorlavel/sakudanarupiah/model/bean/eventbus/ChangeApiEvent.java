package com.lorlavel.sakudanarupiah.model.bean.eventbus;

/**
 * Posted when the hidden API switch changes which server addresses the app uses.
 */
public class ChangeApiEvent {
}
