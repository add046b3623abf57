/*
 * Wraps a byte array as an assertion context whose equality and hash follow the array's contents
 * rather than its identity, and whose text form is a hex dump.
 */
package com.peltara.android.dex.scan;

import com.peltara.utils.ByteUtils;

import java.util.Arrays;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SignatureContext implements IAssertionContext {

  public final byte[] data;

  @Override
  public String toString() {
    return (data == null) ? "null" : ByteUtils.hexDump(data, data.length,
            16, true);
  }

  public SignatureContext(byte[] data) {
    // The array is stored as given, not copied, so later changes by the caller show up in equals
    // and hashCode.
    this.data = data;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof SignatureContext)) {
      return false;
    }
    SignatureContext rhs = (SignatureContext) obj;

    return Arrays.equals(data, rhs.data);
  }

  /**
   * @return data
   */
  public byte[] getData() {
    return data;
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(37, 17).append(data).hashCode();
  }

}
