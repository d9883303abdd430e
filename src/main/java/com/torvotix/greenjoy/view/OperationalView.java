/*
 * Implicitly static final flag, true, read as LightControlView's default operability.
 */
package com.torvotix.greenjoy.view;

public interface OperationalView {
    boolean isOperational = true;
}
