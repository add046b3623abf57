package com.peltara.ios.app;

import com.dd.plist.NSNumber;

import java.util.Comparator;

/**
 * Orders the resource rules of a CodeResources file for lookup: the rule of greater "weight"
 * first (a rule without one weighs 1).
 */
final class RuleComparator implements Comparator<CodeResources.ResourceRule> {

  @Override
  public int compare(CodeResources.ResourceRule a, CodeResources.ResourceRule b) {
    return Double.compare(weight(b), weight(a));
  }

  private static double weight(CodeResources.ResourceRule rule) {
    Object weight = rule.get("weight");
    return weight instanceof NSNumber ? ((NSNumber) weight).doubleValue() : 1;
  }
}
