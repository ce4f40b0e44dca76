package com.lorlavel.sakudanarupiah.model.bean.eventbus;

/**
 * Posted after a logout, once the profile keys are cleared.
 */
public class QuitLoginEvent {
}
