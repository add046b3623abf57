/*
 * Builds a class model for the given type with Object as its superclass and Comparable in its
 * interface list. Both are looked up by descriptor in the class registry passed in.
 */
package com.peltara.android.dex.model;

import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.vm.ClassScope;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class model for a type whose superclass is Object and which implements Comparable.
 */
public final class ObjectClassModel extends ClassModel {
  // ** FIELDS ********************************************************************************************
  private static final Logger logger = LoggerFactory.getLogger(ObjectClassModel.class);

  // ** CONSTRUCTORS **************************************************************************************
  public ObjectClassModel(DexType objectClass, ClassScope classRegistry) {
    super(classRegistry);

    setType(objectClass);
    // findClass2 takes a type descriptor, in the same form as the Object and Comparable strings
    // used here.
    setSuperclass(classRegistry.findClass2("Ljava/lang/Object;"));
    getInterfaces().add(classRegistry.findClass2("Ljava/lang/Comparable;"));
  }

}
