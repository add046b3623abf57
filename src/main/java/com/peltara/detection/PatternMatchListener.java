/*
 * Turns a verified pattern hit into assertions about one scanned resource. PatternScanner.start
 * builds one listener per scan session and registers it as the table's only listener, and scan
 * calls matched for each confirmed match. Each type 1 assertion definition attached to the hashed
 * pattern becomes a HasAssessment tied to the scanner's current ContainsPattern, and that
 * assessment is handed to the scan context for this resource.
 */
package com.peltara.detection;

import com.peltara.android.dex.scan.SignatureContext;
import com.peltara.scan.HasAssessment;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.heuristic.ContainsPattern;
import com.peltara.utils.MatchListener;
import com.peltara.utils.Optional;
import com.peltara.utils.Pattern;

public final class PatternMatchListener implements MatchListener {

    public final PatternScanner scanner;
    public final IScanContext context;
    public final IScannableResource resource;

    public PatternMatchListener(PatternScanner scanner,
                         IScanContext context,
                         IScannableResource resource) {

        this.scanner = scanner;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public final void matched(Pattern p, int start) {

        // The pattern must be a HashedPattern or the cast throws ClassCastException; a null
        // definitions array means the match produces no assertions.
        AssertionDefinition[] defs = ((HashedPattern) p).assertionDefinitions;

        if (defs != null) {
            for (AssertionDefinition definition : defs) {
                // scanner.pattern is read at match time, so it is whatever the most recent start
                // call stored.
                ContainsPattern pattern = scanner.pattern;
                int type = definition.getType();
                long id = definition.getId();
                Optional<Integer> heuristicId = definition.getHeuristicId();
                Optional<Integer> codeFamilyVersionId = definition.getCodeFamilyVersionId();
                boolean serverOnly = definition.isServerOnly();
                boolean published = definition.isPublished();
                // Only type 1 definitions produce an assessment
                HasAssessment has;
                if (type == 1) {
                    has = new HasAssessment(id, pattern, heuristicId, codeFamilyVersionId, serverOnly, published);
                } else {
                    has = null;
                    continue;
                }
                // The signature context is attached only when the assessment asks for it, and
                // always before the assertion is made.
                if (has.wants(SignatureContext.class)) {
                    has.setAssertionContext(new SignatureContext(p.getSignature()));
                }
                // Make an assertion about the resource
                context.assertThat(resource, has);
            }
        }
    }

}
