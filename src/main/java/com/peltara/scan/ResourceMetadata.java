/*
 * Holds open-ended per-resource metadata as a key-value map, with named string keys for media
 * types, path, size, hashes, entropy and contained metadata. Typed getters read an entry and
 * return a zero-like default when it is missing, but throw TypeConversionException when a present
 * value has the wrong type. A new instance starts with both media-type keys set to UNKNOWN, while
 * the copy constructor takes only the source's entries.
 */
package com.peltara.scan;

import com.peltara.TypeConversionException;
import com.peltara.file.MediaTypeValues;

import java.util.HashMap;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.tika.mime.MediaType;

public class ResourceMetadata {
  public final static String RESOURCE_CONTENT_MEDIA_TYPE = "com.peltara.file.TikaContentType.contentMediaType";
  public final static String RESOURCE_GLOB_MEDIA_TYPE = "com.peltara.file.TikaContentType.globMediaType";
  public final static String RESOURCE_MEDIA_TYPES_MATCH = "com.peltara.file.TikaContentType.mediaTypesMatch?";

  public final static String RESOURCE_ROOT_RELATIVE_PATH = "com.peltara.scan.ResourceMetadata.rootRelativePath";
  public final static String RESOURCE_NAME = "com.peltara.scan.ResourceMetadata.name";
  public final static String RESOURCE_SIZE = "com.peltara.scan.ResourceMetadata.size";
  /**
   * Shares its string with RESOURCE_HASH_SHA1, so both constants address the same entry.
   */
  public final static String RESOURCE_HASH = "com.peltara.scan.ResourceMetadata.sha1";
  public final static String RESOURCE_HASH_SHA1 = "com.peltara.scan.ResourceMetadata.sha1";
  public final static String RESOURCE_HASH_MD5 = "com.peltara.scan.ResourceMetadata.md5";
  public final static String RESOURCE_HASH_SHA256 = "com.peltara.scan.ResourceMetadata.sha256";

  public final static String RESOURCE_CONTAINER_METADATA_TREE = "com.peltara.scan.ContainerFile.containedMetadata";

  public final static String RESOURCE_ENTROPY = "com.peltara.scan.ResourceMetadata.entropy";

  /**
   * Both keys and values are untyped, so any caller can store any object under any key.
   */
  public final HashMap<Object, Object> entries = new HashMap<Object, Object>();
  public ResourceMetadata() {
    entries.put(RESOURCE_GLOB_MEDIA_TYPE, MediaTypeValues.UNKNOWN);
    entries.put(RESOURCE_CONTENT_MEDIA_TYPE, MediaTypeValues.UNKNOWN);
  }

  public ResourceMetadata(ResourceMetadata other) {
    // Copies the entry references into a new map, so the two instances share the values but not
    // the map.
    this.entries.putAll(other.entries);
  }

  public Object get(Object key) {
    return entries.get(key);
  }

  /**
   * Uses containsKey, so a key stored with a null value returns null rather than the default.
   */
  public Object get(Object key, Object defaultValue) {
    if (entries.containsKey(key)) {
      return entries.get(key);
    }
    return defaultValue;
  }

  public boolean getBoolean(Object key) {
    Object v = entries.get(key);
    // A missing key and a stored null both read as false.
    if (v == null) {
      return false;
    }
    if (!(v instanceof Boolean)) {
      throw new TypeConversionException(v.getClass(), boolean.class);
    }
    return (boolean)v;
  }

  public byte getByte(Object key) {
    Object v = entries.get(key);
    if (v == null) {
      return 0;
    }
    if (!(v instanceof Byte)) {
      throw new TypeConversionException(v.getClass(), byte.class);
    }
    return (byte)v;
  }

  public byte[] getByteArray(Object key) {
    Object v = entries.get(key);
    // Unlike the other getters, a value of the wrong type returns null instead of throwing.
    if (!(v instanceof byte[])) {
      return null;
    }
    return (byte[])v;
  }

  public char getChar(Object key) {
    Object v = entries.get(key);
    if (v == null) {
      return 0;
    }
    if (!(v instanceof Character)) {
      throw new TypeConversionException(v.getClass(), char.class);
    }
    return (char)v;
  }
  
  public double getDouble(Object key) {
    Object v = entries.get(key);
    if (v == null) {
      return 0;
    }
    // ClassUtils.isAssignable unboxes and allows widening, so a stored Integer or Float passes
    // here, while a BigDecimal fails because it is not a primitive wrapper.
    if (!(v instanceof Number) || !ClassUtils.isAssignable(v.getClass(), double.class)) {
      throw new TypeConversionException(v.getClass(), double.class);
    }
    return ((Number)v).doubleValue();
  }
  
  public float getFloat(Object key) {
    Object v = entries.get(key);
    if (v == null) {
      return 0;
    }
    if (!(v instanceof Number) || !ClassUtils.isAssignable(v.getClass(), float.class)) {
      throw new TypeConversionException(v.getClass(), float.class);
    }
    return ((Number)v).floatValue();
  }

  public int getInt(Object key) {
    Object v = entries.get(key);
    if (v == null) {
      return 0;
    }
    // Only narrower wrapper types are allowed: a stored Integer passes, but a stored Long throws
    // even when its value fits in an int.
    if (!(v instanceof Number) || !ClassUtils.isAssignable(v.getClass(), int.class)) {
      throw new TypeConversionException(v.getClass(), int.class);
    }
    return ((Number)v).intValue();
  }

  public long getLong(Object key) {
    Object v = entries.get(key);
    if (v == null) {
      return 0;
    }
    if (!(v instanceof Number) || !ClassUtils.isAssignable(v.getClass(), long.class)) {
      throw new TypeConversionException(v.getClass(), long.class);
    }
    return ((Number)v).longValue();
  }

  public MediaType getMediaType() {
    // Reads the content-type key, not the glob key; after setMediaType(null) the key exists, so
    // this returns null rather than UNKNOWN.
    if (entries.containsKey(RESOURCE_CONTENT_MEDIA_TYPE)) {
      return (MediaType)entries.get(RESOURCE_CONTENT_MEDIA_TYPE);
    }
    return MediaTypeValues.UNKNOWN;
  }

  public short getShort(Object key) {
    Object v = entries.get(key);
    if (v == null) {
      return 0;
    }
    if (!(v instanceof Number) || !ClassUtils.isAssignable(v.getClass(), short.class)) {
      throw new TypeConversionException(v.getClass(), short.class);
    }
    return ((Number)v).shortValue();
  }

  public String getString(Object key) {
    Object v = entries.get(key);
    if (v != null) {
      // Any stored type is accepted and rendered through its toString, so this never throws for a
      // present value.
      return v.toString();
    }
    return null;
  }

  public void put(Object key, Object value) {
    entries.put(key, value);
  }

  public void setMediaType(MediaType mt) {
    entries.put(RESOURCE_CONTENT_MEDIA_TYPE, mt);
  }

  @Override
  public String toString() {
    return new ReflectionToStringBuilder(this).toString();
  }
}
