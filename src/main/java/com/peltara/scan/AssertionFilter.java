/*
 * Narrows an assertion set before it is used; one variant keeps only assessed assertions and the
 * other returns its input unchanged.
 */
package com.peltara.scan;

public abstract class AssertionFilter {
  public abstract AssertionSet filter(AssertionSet assertions);

  public final static class AssessmentOnlyFilter extends AssertionFilter {
    @Override
    public final AssertionSet filter(AssertionSet assertions) {
      AssertionSet filtered = new AssertionSet();

      for (IAssertion assertion : assertions) {
        // Matches the same cases as instanceof HasAssessment on the runtime class.
        if (HasAssessment.class.isAssignableFrom(assertion.getClass())) {
          filtered.add(assertion);
        }
      }

      return filtered;
    }
  }

  public final static class PassThroughFilter extends AssertionFilter {
    @Override
    public final AssertionSet filter(AssertionSet assertions) {
      // Returns the same set object, not a copy.
      return assertions;
    }
  }
}
