/*
 * Carries a string, a substring and a contains flag as an assertion that asks for no context type.
 * It is compared by all three values, and its text names the substring only when contains is true.
 */
package com.peltara.android.dex.scan.assertion;

import com.peltara.android.dex.scan.IAssertionContext;
import com.peltara.scan.IAssertion;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class StringDataAssertion implements IAssertion {
  // ** FIELDS ********************************************************************************************
  public final String data;
  public final String substring;
  public final boolean contains;

  // ** CONSTRUCTORS **************************************************************************************
  public StringDataAssertion(String substring, String data, boolean contains) {
    this.data = data;
    this.substring = substring;
    this.contains = contains;
  }
  
  // ** METHODS *********************************************************************************************
  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof StringDataAssertion) {
      StringDataAssertion that = (StringDataAssertion) obj;
      return
        new EqualsBuilder().
        append(this.data, that.data).
        append(this.substring, that.substring).
        append(this.contains, that.contains).
        isEquals();
    } else {
      return false;
    }
  }
  
  @Override
  public final boolean wants(Class<? extends IAssertionContext> type) {
    return false;
  }

  @Override
  public final int hashCode() {
    return new HashCodeBuilder(135, 113).append(data).append(substring).append(contains).toHashCode();
  }
  
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    // With contains true, data "abc" and substring "b" this gives: has String data "abc" that
    // contains "b". With contains false only the data is printed, without quotes.
    if (contains) {
      sb.append("has String data \"").append(data).append("\" that contains \"").append(substring).append("\"");
    } else {
      sb.append("has String data ").append(data);
    }
    
    return sb.toString();
  }
}
