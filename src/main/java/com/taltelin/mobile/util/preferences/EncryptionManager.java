package com.taltelin.mobile.util.preferences;

/**
 * Encryption Manager
 */
public class EncryptionManager {
}
