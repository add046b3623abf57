package com.peltara.newsroom.investigation.apk;

import com.google.gson.annotations.SerializedName;
import com.peltara.bluffdale.messages.presence.AndroidPackageProfile;
import com.peltara.newsroom.investigation.net.ProtobufTypeConverter;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.utils.Hex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Profile of a particular APK file's results of inspection and presence on device.
 *
 */
public class ApkProfile {
	/**
	 * Digest bytes; getHexSha1 and toString hex-encode this field, and getSha1 hands out a copy.
	 */
	@SerializedName("sha1") public final byte[] sha1;
	/**
	 * Boxed so "unknown" stays distinct from 0: an unset Builder leaves it null, while the no-arg
	 * constructor uses 0.
	 */
	@SerializedName("size") public final Long size;
	@SerializedName("app_name") public final String appName;
	@SerializedName("parsed_metadata") public final ParsedMetadata parsedMetadata;
	@SerializedName("installation_details") public final InstallationDetails installationDetails;
	/**
	 * Primitive, so an unset value is 0 from both the Builder and the no-arg constructor.
	 */
	@SerializedName("effective_assessment_id") public final long effectiveAssessmentId;
	@SerializedName("assessments") public final List<Assessment> assessments;
	@SerializedName("splits") public final List<ApkSplit> splits;
	
	/**
	 * @return the path from the installation details, or {@code null} if there are none.
	 */
	public String getPath() {
		InstallationDetails details = this.installationDetails;
		if (details == null) {
			return null;
		}
		return details.path;
	}
	
	/**
	 * Constructs an empty {@code ApkProfile}.
	 */
	public ApkProfile() {
		// Lists start as empty lists, not null, because equals dereferences both without a null
		// check.
		this.sha1 = null;
		this.size = 0L;
		this.appName = null;
		this.parsedMetadata = null;
		this.installationDetails = null;
		this.effectiveAssessmentId = 0L;
		this.assessments = Collections.emptyList();
		this.splits = Collections.emptyList();
	}
	
	/**
	 * Constructs a new {@code ApkProfile} from the given values.
	 */
	public ApkProfile(final byte[] sha1, final Long size, final String appName,
			final ParsedMetadata parsedMetadata, final InstallationDetails installationDetails,
			final long effectiveAssessmentId, final List<Assessment> assessments, final List<ApkSplit> splits){
	
		// Arrays and lists are stored as passed; Builder.sha1 and the Builder list setters are
		// where copies are made.
		this.sha1 = sha1;
		this.size = size;
		this.appName = appName;
		this.parsedMetadata = parsedMetadata;
		this.installationDetails = installationDetails;
		this.effectiveAssessmentId = effectiveAssessmentId;
		this.assessments = assessments;
		this.splits = splits;
	}
	
	public static Builder newBuilder() {
		return new Builder();
	}
	
	@Override
	@SuppressWarnings("PMD.NPathComplexity")
	public boolean equals(Object obj){
		if(obj == null){
			return false;
		}
		if(obj == this){
			return true;
		}
		// Exact class match, so an instance of a subclass never equals an ApkProfile.
		if(obj.getClass() != getClass()){
			return false;
		}
		
		ApkProfile profile = (ApkProfile) obj;
		// EqualsBuilder compares sha1 by array content. The lists are compared outside it, so
		// this.assessments and this.splits must be non-null.
		return new EqualsBuilder()
			.append(this.sha1, profile.sha1)
			.append(this.size, profile.size)
			.append(this.appName, profile.appName)
			.append(this.parsedMetadata, profile.parsedMetadata)
			.append(this.installationDetails, profile.installationDetails)
			.append(this.effectiveAssessmentId, profile.effectiveAssessmentId)
			.isEquals() &&
			this.assessments.equals(profile.getAssessments()) &&
			this.splits.equals(profile.getSplits());
	}

	
	/**
	 * @return the human-friendly, localized name for this APK.
	 */
	public String getAppName(){
		return appName;
	}
	
	/**
	 * @return a list of the {@code Assessment}s for this specific {@code ApkProfile}
	 */
	public List<Assessment> getAssessments(){
		return assessments;
	}
	
	/**
	 * @return the ID of the effective Assessment.
	 */
	public long getEffectiveAssessmentId(){
		return effectiveAssessmentId;
	}

	/**
	 * @return the hex-encoded SHA1 of the associated APK.
	 */
	public String getHexSha1(){
		return Hex.toHexString(sha1);
	}
	
	/**
	 * @return the details of installation for the APK.
	 */
	public InstallationDetails getInstallationDetails(){
		return installationDetails;
	}
	
	/**
	 * @return the metadata parsed from the APK.
	 */
	public ParsedMetadata getParsedMetadata(){
		return parsedMetadata;
	}
	
	/**
	 * @return a copy of the SHA1 digest of the APK file that this instance describes.
	 */
	public byte[] getSha1(){
    	// A copy, so callers cannot change the stored digest through this getter.
    	return sha1 == null ? null : sha1.clone();
	}

	/**
	 * @return the file size in bytes of the APK file, if known.
	 */
	public Long getSize(){
		return size;
	}
	
	/**
	 * @return the APK splits, if any
	 */
	public List<ApkSplit> getSplits(){
		return splits;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals; array content is hashed, so profiles with equal digests
		// hash alike.
		return new HashCodeBuilder()
			.append(sha1)
			.append(size)
			.append(appName)
			.append(parsedMetadata)
			.append(installationDetails)
			.append(effectiveAssessmentId)
			.append(assessments)
			.append(splits)
			.toHashCode();
	}
	
	/**
	 * Encode this instance as a protobuf.
	 * 
	 * @return an instance of AndroidPackageProfile PB.
	 */
	public AndroidPackageProfile toProtobuf(){
		return ProtobufTypeConverter.getPBAndroidPackageProfile(this);
	}
	
	@Override
	public String toString(){
		return "ApkProfile{" + "mSha1=" + Hex.toHexString(sha1) + ", mSize=" + size + ", mAppName="
			+ appName + ", mParsedMetadata=" + parsedMetadata + ", mInstallationDetails="
			+ installationDetails + ", mEffectiveAssessmentId=" + effectiveAssessmentId
			+ ", mAssessments=" + assessments + ", mSplits=" + splits + "}";
	}
	
	/**
	 * Builder for an <code>ApkProfile</code> instance.
	 */
	public static class Builder {
		/**
		 * Public fields; assigning them directly skips the copies made by sha1() and the list
		 * setters, and could store null lists.
		 */
		public byte[] sha1;
		public Long size;
		public String appName;
		public ParsedMetadata parsedMetadata;
		public InstallationDetails installationDetails;
		public long effectiveAssessmentId;
		public List<Assessment> assessments = Collections.emptyList();
		public List<ApkSplit> splits = Collections.emptyList();	
		
		/**
		 * Uses the specified value as the human-friendly, localized name for this APK.
		 */
		public Builder appName(String label){
			this.appName = label;
			return this;
		}

		/**
		 * A list of the {@code Assessment}s for this specific {@code ApkProfile}
		 */
		public Builder assessments(List<Assessment> assessments){
			// Snapshot: later changes to the caller's list do not reach the builder. A null
			// argument throws NullPointerException.
			this.assessments = new ArrayList<Assessment>(assessments);
			return this;
		}

		/**
		 * May be called repeatedly; each profile shares this builder's array and list instances.
		 */
		public ApkProfile build(){
			return new ApkProfile(sha1, size, appName, parsedMetadata,
					installationDetails, effectiveAssessmentId, assessments, splits);
		}

		/**
		 * The ID of the effective Assessment.
		 */
		public Builder effectiveAssessmentId(long effectiveAssessmentId){
			this.effectiveAssessmentId = effectiveAssessmentId;
			return this;
		}

		/**
		 * Contains the details of installation for this APK, at the time of the investigation.
		 */
		public Builder installationDetails(InstallationDetails installationDetails){
			this.installationDetails = installationDetails;
			return this;
		}
		
		/**
		 * Parsed metadata collected directly from the APK file itself.
		 */
		public Builder parsedMetadata(ParsedMetadata parsedMetadata){
			this.parsedMetadata = parsedMetadata;
			return this;
		}

		public Builder sha1(byte[] sha1){
			this.sha1 = sha1 == null ? null : sha1.clone();
			return this;
		}

		/**
		 * Total size of the APK in bytes.
		 */
		public Builder size(Long size){
			this.size = size;
			return this;
		}

		/**
		 * A list of the APK splits for this specific {@code ApkProfile}, if any.
		 */
		public Builder splits(List<ApkSplit> splits) {
			this.splits = new ArrayList<ApkSplit>(splits);
			return this;
		}

	}
	
}
