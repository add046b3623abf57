/*
 * Converts the three candidate status codes 1, 2 and 3 to the names stored in the database, and
 * back again.
 */
package com.peltara.acquisition.quarantine;

public final class CandidateStatusCodec
{
    public static String toName( int status ) {
        switch( status ) {
            case 1: return "TO_COPY";
            case 2: return "COPIED";
            case 3: return "TO_REMOVE";
            // Any other code throws a NullPointerException.
            default: throw null;
        }
    }

    /**
     * Matching is exact and case-sensitive; an unknown name raises IllegalArgumentException.
     */
    public static int fromName( String name ) {
        if (name == null) {
            throw new NullPointerException( "Name is null" );
        }
        if (name.equals( "TO_COPY" )) return 1;
        else if (name.equals( "COPIED" )) return 2;
        else if (name.equals( "TO_REMOVE" )) return 3;
        else throw new IllegalArgumentException( "No enum constant com.peltara.acquisition.quarantine.AcquisitionCandidate.Status." + name );
    }

}
