package com.peltara.security.threatnet.kb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/*
 * Registry of threat classifications keyed by internal name. Ids are grouped
 * into categories in steps of CATEGORY_STEP; an id that is a multiple of the
 * step denotes a category.
 */
public class ThreatClassification
{
	public static final int CATEGORY_STEP = 1000;
	
	public static final int UNKNOWN_ID = -1;
	
	/**
	 * This must precede the built-in constants, which register themselves during static
	 * initialization.
	 */
	public static final HashMap<String, ThreatClassification> registry = new HashMap<String, ThreatClassification>();

	// Collection of Built-In Classifications
	public static final ThreatClassification CATEGORY_DEFAULT = create("Riskware", CATEGORY_STEP * 0);
	public static final ThreatClassification CATEGORY_MALWARE = create("Malware", CATEGORY_STEP * 1); 
	public static final ThreatClassification CATEGORY_SPYWARE = create("Spyware", CATEGORY_STEP * 2); 
	public static final ThreatClassification CATEGORY_VULNERABILITY = create("Vulnerability", CATEGORY_STEP * 3);

	public static final ThreatClassification[] categories =
	{ 
		CATEGORY_DEFAULT, 
		CATEGORY_MALWARE, 
		CATEGORY_SPYWARE, 
		CATEGORY_VULNERABILITY 
	};

	// True Member Variables 

	public final int					typeId;
	public final String 			internalName;
	/**
	 * Name of the category this classification belongs to
	 */
	public final String 			categoryName;

	public ThreatClassification(int id, String iname, String category)
	{
		internalName = iname;
		typeId = id;
		categoryName = category;
	}

	public static synchronized
	ThreatClassification
	create(final String name, int id)
	{
		/* Check the name against our known Registry items. */
		if (registry.containsKey(name))
			return registry.get(name);

		/* Figure out id's category name. */
		String category;
		// Rounds down to a multiple of CATEGORY_STEP, e.g. 2015 gives 2000 (Spyware). Java's %
		// keeps the sign, so UNKNOWN_ID gives 0 and falls under Riskware.
		int categoryId = (id - (id % CATEGORY_STEP));
		if (categoryId == id)
		{
			// id is a category
			category = name;
		} 
		else
		{
			ThreatClassification categoryTc = findById(categoryId);
			// An id whose category id is not registered gets the "Riskware" name.
			category = categoryTc != null ? categoryTc.getCategoryName() : CATEGORY_DEFAULT.getInternalName();
		}

		/* Handle ID Conflict */
		ThreatClassification duplicate = ThreatClassification.findById(id);
		// The older name loses its registry entry, so the latest create for an id wins. Objects
		// already handed out keep their old name and id.
		if (duplicate != null) 
		{
			/* Id is in use - remove the conflicting entry. */
			registry.remove(duplicate.getInternalName());
		}

		final ThreatClassification newObject = new ThreatClassification(id, name, category);
		registry.put(name, newObject);

		return newObject;
	}


	public static synchronized
	ThreatClassification
	create (final String name, final String categoryName)
	{
		if (registry.containsKey(name))
			return registry.get(name);

		// The category name is not checked against the registry, and every entry made here shares
		// UNKNOWN_ID.
		final ThreatClassification newObject =
		  new ThreatClassification(UNKNOWN_ID, name, categoryName);
		registry.put(name, newObject);

		return newObject;
	}

	public static synchronized
	ThreatClassification
	findById(int id)
	{
		// HashMap order is unspecified, so when several entries share an id, which one is returned
		// is arbitrary.
		for (Map.Entry<String, ThreatClassification> e : registry.entrySet())
		{
			if (e.getValue().getID() == id)
			{
				return e.getValue();
			}
		}
		return null;
	}


	public static synchronized
	ThreatClassification
	findByName(String categoryName)
	{
		// INTENTIONALLY Compromise Safety of NULL Return.
		return registry.get(categoryName);
	}

	/**
	 * @param categoryName
	 * @param defaultTc
	 * @return
	 *
	 * Returns the classification registered under the given name, or defaultTc
	 * if it is not found in the registry.
	 *
	 */
	public static synchronized
	ThreatClassification
	findByName(String categoryName, ThreatClassification defaultTc)
	{
		ThreatClassification tc = registry.get(categoryName);

		if (tc != null)
			return tc;

		return defaultTc;
	}

	public static synchronized
	HashSet<ThreatClassification>
	getClassificationCategories ()
	{
		HashSet<ThreatClassification> lists = new HashSet<ThreatClassification>();
		for (ThreatClassification tc : registry.values())
		{
			if (tc.isaCategory())
			{
				lists.add(tc);
			}
		}

		return lists;
	}

	public static synchronized
	void
	restoreDefaults()
	{
		// Leaves only the four built-in categories, reusing the same objects so the public
		// constants remain registered.
		registry.clear();

		for(ThreatClassification tc : categories)
		{
			registry.put(tc.getInternalName(), tc);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares names only, not typeId, so entries with the same name and category but
		// different ids are equal.
		if (getClass() != obj.getClass())
			return false;
		ThreatClassification other = (ThreatClassification) obj;
		if (categoryName == null)
		{
			if (other.categoryName != null)
				return false;
		} 
		else if (!categoryName.equals(other.categoryName))
			return false;
		if (internalName == null)
		{
			if (other.internalName != null)
				return false;
		} 
		else if (!internalName.equals(other.internalName))
			return false;
		return true;
	}

	public ThreatClassification getCategory()
	{
		ThreatClassification tc = findByName(this.categoryName);
		// A category name missing from the registry, for instance after restoreDefaults, resolves
		// to CATEGORY_DEFAULT.
		return tc == null ? CATEGORY_DEFAULT : tc;
	}

	public String 
	getCategoryName()
	{
		return categoryName ;
	} 

	@Deprecated()
	public int
	getID()
	{
		return typeId;
	}

	public String getInternalName()
	{
		return internalName;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((categoryName == null) ? 0 : categoryName.hashCode());
		result = prime * result + ((internalName == null) ? 0 : internalName.hashCode());
		return result;
	}

	public boolean isaCategory()
	{
		// Decided by name, not by id, so an entry made with create(name, name) also counts as a
		// category.
		return internalName != null && internalName.equals(categoryName);
	}

	@Override
	public String toString()
	{
		return internalName + ":" + typeId + "(" + categoryName + ")";
	}
}
