package com.taltelin.mobile.home.pickup.reminder.service;

/**
 * An exception occurred during pickup reminders
 */
public class PickupReminderException extends Exception {
}
