package com.vexsoftware.votifier.model;

/** Stand-in for Votifier's Vote: which player voted on which site. */
public class Vote {
    private final String serviceName;
    private final String username;

    public Vote(String serviceName, String username) {
        this.serviceName = serviceName;
        this.username = username;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUsername() {
        return username;
    }
}
