package com.vexsoftware.votifier.model;

/** Stand-in for Votifier's VotifierEvent: fired when a voting site reports a vote. */
public record VotifierEvent(Vote vote) {
    public Vote getVote() {
        return vote;
    }
}
