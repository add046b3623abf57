/*
 * Wraps a repeated list of Library messages as one immutable protobuf message, built through its
 * nested Builder and compared and hashed by that list alone.
 */
package com.peltara.bluffdale.messages.types;

import com.peltara.bluffdale.messages.security.Library;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class LoadedLibrariesManifest extends Message
{
	public static final List<Library> DEFAULT_LIBRARIES = Collections.emptyList();

	@ProtoField(tag = 1, messageType = Library.class, label = Label.REPEATED)
	public final List<Library> libraries;

	public LoadedLibrariesManifest(List<Library> libraries)
	{
		// immutableCopyOf stores a read-only copy, so later changes to the caller's list do not
		// reach the message.
		this.libraries = immutableCopyOf(libraries);
	}

	public LoadedLibrariesManifest(Builder builder)
	{
		this(builder.libraries);
		setBuilder(builder);
	}

	public static List copyList(List list)
	{
		return Message.copyOf(list);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof LoadedLibrariesManifest))
			return false;
		LoadedLibrariesManifest o = (LoadedLibrariesManifest)other;
		return equals(libraries, o.libraries);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		// A null list hashes to 1, the same value the List contract gives an empty list. A
		// non-zero result is cached in the inherited field.
		return result != 0 ? result : (hashCode = libraries != null ? libraries.hashCode() : 1);
	}

	public static final class Builder extends Message.Builder<LoadedLibrariesManifest>
	{

		public List<Library> libraries;

		public Builder()
		{
			super();
		}

		public Builder(LoadedLibrariesManifest message)
		{
			super(message);
			if (message == null)
				return;
			// Takes a copy so that edits to the builder's list leave the source message's list
			// untouched.
			this.libraries = copyOf(message.libraries);
		}

		public Builder libraries(List<Library> libraries)
		{
			// checkForNulls rejects a list containing a null element. The read-only copy is made
			// later, when the message constructor runs immutableCopyOf.
			this.libraries = checkForNulls(libraries);
			return this;
		}

		@Override
		public LoadedLibrariesManifest build()
		{
			// There are no required fields, so build() skips checkRequiredFields.
			return new LoadedLibrariesManifest(this);
		}
	}

}
