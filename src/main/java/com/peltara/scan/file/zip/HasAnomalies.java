/*
 * Lets callers fetch the ZipAnomalyDetected list an object holds.
 */
package com.peltara.scan.file.zip;

import java.util.List;

public interface HasAnomalies {
    List<ZipAnomalyDetected> getAnomalies();
}
