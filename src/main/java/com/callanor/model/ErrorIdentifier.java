/*
 * Carries flags that say why a request failed (network, server, timeout or missing record) so
 * callers can branch on them. The three-argument constructor sets the transport flags, and the
 * one-argument constructor marks a missing record with the other three false.
 */
package com.callanor.model;

public class ErrorIdentifier {
    private boolean networkFailed;
    private boolean serverFailed;
    private boolean connectionTimeout;
    private boolean recordNotFound;

    public ErrorIdentifier() {
        this.networkFailed = false;
        this.serverFailed = false;
        this.connectionTimeout = false;
        this.recordNotFound = false;
    }

    /**
     * recordNotFound is not assigned here, so it keeps the Java default of false.
     */
    public ErrorIdentifier(boolean networkFailed, boolean serverFailed, boolean connectionTimeout) {
        this.networkFailed = networkFailed;
        this.serverFailed = serverFailed;
        this.connectionTimeout = connectionTimeout;
    }

    public ErrorIdentifier(boolean recordNotFound) {
        this.networkFailed = false;
        this.serverFailed = false;
        this.connectionTimeout = false;
        this.recordNotFound = recordNotFound;
    }

    public boolean isNetworkFailed() {
        return this.networkFailed;
    }

    public boolean isServerFailed() {
        return this.serverFailed;
    }

    public boolean isConnectionTimeout() {
        return this.connectionTimeout;
    }

    public boolean isRecordNotFound() {
        return this.recordNotFound;
    }
}
