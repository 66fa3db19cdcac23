package com.taltelin.mobile.context.test;

/**
 * Factory for creating test instances of the key classes for dealing with Taltelin Credentials.
 */
public class TestTaltelinCredentialsFactory {
}
