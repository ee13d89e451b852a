// Stand-in for FastBle's BleException, written from the app's callers (getDescription, toString).
package com.clj.fastble.exception;

public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { description=" + description + " }";
    }
}
