package com.lorlavel.sakudanarupiah.model.bean.eventbus;

/**
 * Posted when a flow has ended, so that its earlier pages close themselves.
 */
public class KillActivityEvent {
}
