/*
 * Immutable event: the balance is fixed once, when the poster builds it.
 */
package com.lorlavel.sakudanarupiah.model.bean.eventbus;

/**
 * Carries the points balance after it has been loaded.
 */
public class PointsChangeEvent {
    private final int points;

    public PointsChangeEvent(int points) {
        this.points = points;
    }
}
