package com.elvetro.sdk;

/**
 * The priority of a notify request, sent in its CS-Priority header: HIGH for reports tied to a
 * trip or to the user's own action, LOW for background reports.
 */
enum NotifyPriority {
    LOW(0),
    HIGH(1);

    final int value;

    NotifyPriority(int value) {
        this.value = value;
    }
}
