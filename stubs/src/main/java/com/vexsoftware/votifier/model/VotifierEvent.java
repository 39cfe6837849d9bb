package com.vexsoftware.votifier.model;

/** Stand-in for Votifier's VotifierEvent: fired when a voting site reports a vote. */
public class VotifierEvent {
    private final Vote vote;

    public VotifierEvent(Vote vote) {
        this.vote = vote;
    }

    public Vote getVote() {
        return vote;
    }
}
