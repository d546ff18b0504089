/*
 * Pairs a report reason's id with its display message; it is a plain holder filled through
 * setters, with no behaviour of its own.
 */
package com.app.sportsocial.model;

/**
 * Report reason offered by the server.
 */
public class Report {

    private String id;
    private String reportTypeMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportTypeMessage() {
        return reportTypeMessage;
    }

    public void setReportTypeMessage(String reportTypeMessage) {
        this.reportTypeMessage = reportTypeMessage;
    }
}
