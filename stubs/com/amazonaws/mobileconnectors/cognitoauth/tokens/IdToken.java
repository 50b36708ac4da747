// Plain stand-in for the hosted sign-in library that AWSMobileClient links against
// (aws-android-sdk-cognitoauth, which no registry here serves). The app never signs in through a
// hosted UI; these types only let the served AWSMobileClient load.
package com.amazonaws.mobileconnectors.cognitoauth.tokens;

public class IdToken {
}
