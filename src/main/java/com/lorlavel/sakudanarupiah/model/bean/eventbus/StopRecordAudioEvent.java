package com.lorlavel.sakudanarupiah.model.bean.eventbus;

/**
 * Posted when a page leaves or submits, so that any audio recording stops.
 */
public class StopRecordAudioEvent {
}
