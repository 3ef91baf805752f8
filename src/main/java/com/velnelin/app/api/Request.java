/*
 * Holds one state of an API call, built by one of three constructors: loading, a success with the
 * raw response text, or a failure with a status and message.
 */
package com.velnelin.app.api;

public class Request {

    private String method;
    private boolean loading;
    private int status;
    private String message;
    private String data;

    /**
     * Leaves status at 0, so readers must test isLoading before trusting the status.
     */
    Request(String method) {
        this.method = method;
        loading = true;
    }

    /**
     * Status is fixed at 200 whatever 2xx code arrived, and data is null when the response had no
     * body.
     */
    Request(String method, String data) {
        status = 200;
        this.method = method;
        this.data = data;
    }

    Request(String method, int status, String message) {
        this.method = method;
        this.status = status;
        this.message = message;
    }

    public String getMethod() {
        return method;
    }

    public boolean isLoading() {
        return loading;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
