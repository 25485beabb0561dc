// Stand-in for the Facebook SDK's com.facebook.Profile. No Facebook sign-in succeeds here (see LoginManager),
// so there is no current profile.
package com.facebook;

public final class Profile {
    private static Profile currentProfile;
    private final String firstName;
    private final String lastName;

    private Profile(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return firstName + " " + lastName;
    }
}
