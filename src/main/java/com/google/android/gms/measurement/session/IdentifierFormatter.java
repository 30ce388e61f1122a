/*
 * Formats ids for log lines; for example, org.example becomes 'org.example', which is the form the
 * overflow warning in AppMetadataTest expects.
 */
package com.google.android.gms.measurement.session;

final class IdentifierFormatter {
    private IdentifierFormatter() {
    }

    /**
     * Quotes an id for the log, so an empty or blank id still shows. null stays null.
     */
    static String format(String id) {
        return id == null ? null : "'" + id + "'";
    }
}
