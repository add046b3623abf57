/*
 * Keeps a process-wide registry of assessment types keyed by name, with Security (id 1) and
 * Privacy (id 2) registered when the class loads. create returns the existing entry for a known
 * name. createById scans the registry for a matching id. Equality and hashing use only typeId. All
 * registry access goes through static synchronized methods.
 */
package com.peltara.security.threatnet.kb;

import java.util.HashMap;

public final class AssessmentType
{

  public static final int UNKNOWN_ID  = -1;
  public static final int SECURITY_ID = 1;
  public static final int PRIVACY_ID  = 2;
  public static final int MAX_ID = PRIVACY_ID;

  /**
   * This map must stay declared above SECURITY and PRIVACY, because static initializers run in
   * order and create() would otherwise find it null.
   */
  public static final HashMap<String, AssessmentType> registry = new HashMap<String, AssessmentType>();

  // Collection of Built-In Assessment Types
  public static final AssessmentType SECURITY = create("Security", SECURITY_ID);
  public static final AssessmentType PRIVACY  = create("Privacy", PRIVACY_ID);

  public final int     typeId;
  public final String  internalName;

  public AssessmentType (final String iname, final int id)
  {
    this.internalName = iname;
    this.typeId       = id;
  }


  public static synchronized
  AssessmentType
  create(final String name)
  {
    return create(name, UNKNOWN_ID);
  }

  public static synchronized
  AssessmentType
  create(final String name, final int id)
  {
    // An existing name wins and the id argument is ignored. For example, create("Security", 7)
    // returns SECURITY, whose id is still 1.
    if (registry.containsKey(name))
      return registry.get(name);

    final AssessmentType newObject =  new AssessmentType(name, id);
    registry.put(name, newObject);

    return newObject;
  }

  public static synchronized
  AssessmentType
  createById(final int id)
  {
    for (AssessmentType obj : registry.values())
    {
      // Ids are not unique in the registry: every create(name) call stores id -1. The match
      // returned is therefore whichever entry HashMap iteration reaches first.
      if (obj.typeId == id)
        return obj;
    }

    // Unmatched ids get an unregistered "Unknown" type that carries the requested id.
    return new AssessmentType("Unknown", id);
  }

  @Override
  public boolean
  equals(Object other)
  {
	  if (other == this)
      return true;
    if (other == null || other.getClass() != AssessmentType.class)
      return false;

    // Two types that share an id are equal even when their names differ. This holds, for example,
    // for any two types created through create(name) with id -1.
    return (this.typeId == ((AssessmentType) other).typeId);
  }

  public int
  getID()
  {
    return typeId;
  }

  public String
  getInternalName()
  {
    return internalName;
  }

  @Override
  public int
  hashCode()
  {
    return typeId;
  }

  @Override
  public String
  toString()
  {
    return getInternalName();
  }
}
