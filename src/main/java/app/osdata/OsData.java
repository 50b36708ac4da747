/*
 * Immutable value holding an OS release string, a code name and a rooted flag, exposed through the
 * SystemData.OsDetails accessors. The constructor rejects null strings, so equals, hashCode and
 * toString can use both fields without null checks.
 */
package app.osdata;

final class OsData
        extends SystemData.OsDetails {
    private final boolean isRooted;
    private final String osCodeName;
    private final String osRelease;

    OsData(
            final String osRelease,
            final String osCodeName,
            final boolean isRooted) {
        // Checks run in order, so a null osRelease throws before osCodeName is examined.
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        } else {
            this.osRelease = osRelease;
            if (osCodeName == null) {
                throw new NullPointerException("Null osCodeName");
            } else {
                this.osCodeName = osCodeName;
                this.isRooted = isRooted;
            }
        }
    }

    @Override
    public final boolean isRooted() {
        return this.isRooted;
    }

    @Override
    public final String getOsCodeName() {
        return this.osCodeName;
    }

    @Override
    public final String getOsRelease() {
        return this.osRelease;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof SystemData.OsDetails) {
            SystemData.OsDetails other = (SystemData.OsDetails) obj;
            return this.osRelease.equals(other.getOsRelease()) &&
                    this.osCodeName.equals(other.getOsCodeName()) &&
                    this.isRooted == other.isRooted();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by XOR and multiplication by 1000003; 1231 and 1237 match
        // Boolean.hashCode for true and false.
        return (((this.osRelease.hashCode() ^ 1000003) * 1000003) ^
                this.osCodeName.hashCode()) * 1000003 ^
                (this.isRooted ?
                        1231 :
                        1237);
    }

    @Override
    public final String toString() {
        return "OsData{osRelease=" + this.osRelease +
                ", osCodeName=" + this.osCodeName +
                ", isRooted=" + this.isRooted + "}";
    }
}
