/*
 * Holds the bytecode analysis used during a scan and creates it when the context is built, turning
 * its I/O failure into a ScannerException.
 */
package com.peltara.scan;

import com.peltara.android.dex.analysis.DexAnalysis;

import java.io.IOException;

public final class AnalysisScanContext extends BasicScanContext {
  public final DexAnalysis analysis;

  public AnalysisScanContext() throws ScannerException {
    // Delegates with options 0.
    this(0);
  }

  public AnalysisScanContext(int options) throws ScannerException {
    try {
      analysis = DexAnalysis.create();
    } catch (IOException ioe) {
      throw new ScannerException(ioe);
    }
  }
}
