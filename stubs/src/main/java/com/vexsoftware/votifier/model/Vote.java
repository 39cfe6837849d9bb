package com.vexsoftware.votifier.model;

/** Stand-in for Votifier's Vote: which player voted on which site. */
public record Vote(String serviceName, String username) {
    public String getServiceName() {
        return serviceName;
    }

    public String getUsername() {
        return username;
    }
}
