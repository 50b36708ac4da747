// Plain stand-in for the hosted sign-in library that AWSMobileClient links against
// (aws-android-sdk-cognitoauth, which no registry here serves). The app never signs in through a
// hosted UI; this type only lets the served AWSMobileClient load.
package com.amazonaws.mobileconnectors.cognitoauth.handlers;

public interface AuthHandler {
}
