package com.peltara.safebrowsingcore.internal.doh.rtt.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.peltara.safebrowsingcore.internal.doh.rtt.RTTProbeData

/**
 * probeDataList has no SQLite type of its own, so Room needs this converter to map it to a column.
 */
@TypeConverters(RTTProbeDataListConverter::class)
@Entity(tableName = RTTData.TABLE_NAME)
class RTTData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = RTTData.ID_FIELD_NAME)
    var id: Long = 0,
    @ColumnInfo(name = RTTData.PROBE_START_DATE_FIELD_NAME)
    val probeStartDateTime: String,
    @ColumnInfo(name = RTTData.PROBE_END_DATE_FIELD_NAME)
    val probeEndDateTime: String,
    @ColumnInfo(name = RTTData.NETWORK_TYPE_FIELD_NAME)
    val networkType: Int?,
    @ColumnInfo(name = RTTData.NETWORK_NAME_FIELD_NAME)
    val networkName: String?,
    @ColumnInfo(name = RTTData.DNS_RESOLVER_REGION)
    val dnsResolverRegion: String,
    @ColumnInfo(name = RTTData.COUNTRY_FIELD_NAME)
    val country: String?,
    @ColumnInfo(name = RTTData.CLIENT_IP_FIELD_NAME)
    val clientIpDescription: String,
    @ColumnInfo(name = RTTData.PROBE_DATA_LIST_FIELD_NAME)
    val probeDataList: List<RTTProbeData>,
    @ColumnInfo(name = RTTData.CONNECTED_TO_VPN_FIELD_NAME)
    val connectedToVpn: Int
) {
    /**
     * Table and column names used by the entity annotations, the DAO queries and the migration;
     * renaming one changes the stored schema.
     */
    companion object {
        const val TABLE_NAME: String = "RTTData"

        /**
         * Field names
         */
        const val ID_FIELD_NAME: String = "id"
        const val PROBE_START_DATE_FIELD_NAME: String = "probe_start_date_time"
        const val PROBE_END_DATE_FIELD_NAME: String = "probe_end_date_time"
        const val NETWORK_TYPE_FIELD_NAME: String = "network_type"
        const val NETWORK_NAME_FIELD_NAME: String = "network_name"
        const val DNS_RESOLVER_REGION: String = "dns_resolver_region"
        const val COUNTRY_FIELD_NAME: String = "country"
        const val PROBE_DATA_LIST_FIELD_NAME: String = "probe_data_list"
        const val CLIENT_IP_FIELD_NAME = "client_ip_description"
        const val CONNECTED_TO_VPN_FIELD_NAME = "connected_to_vpn"

    }

    /**
     * Compares every column except id, so equality is by content rather than by row identity: two
     * rows with different ids but identical fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass comparison rejects null and any object of a different class.
        if (javaClass != other?.javaClass) return false

        other as RTTData

        if (probeStartDateTime != other.probeStartDateTime) return false
        if (probeEndDateTime != other.probeEndDateTime) return false
        if (networkType != other.networkType) return false
        if (networkName != other.networkName) return false
        if (dnsResolverRegion != other.dnsResolverRegion) return false
        if (country != other.country) return false
        if (clientIpDescription != other.clientIpDescription) return false
        // List equality is element by element, in order, using RTTProbeData's data-class equals.
        if (probeDataList != other.probeDataList) return false
        if (connectedToVpn != other.connectedToVpn) return false

        return true
    }

    /**
     * Combines the same fields as equals, in the same order, using the multiply-by-31 scheme, so
     * equal objects always get equal hashes. Null fields contribute 0. Example: a null networkType
     * adds 0 at its step, exactly as a networkType of 0 would.
     */
    override fun hashCode(): Int {
        var result = probeStartDateTime.hashCode()
        result = 31 * result + probeEndDateTime.hashCode()
        result = 31 * result + (networkType ?: 0)
        result = 31 * result + (networkName?.hashCode() ?: 0)
        result = 31 * result + dnsResolverRegion.hashCode()
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + clientIpDescription.hashCode()
        result = 31 * result + probeDataList.hashCode()
        result = 31 * result + connectedToVpn
        return result
    }

    /**
     * Unlike equals and hashCode, the text includes id.
     */
    override fun toString(): String {
        return "RTTData(" +
                "id=$id, " +
                "probeStartDateTime=$probeStartDateTime, " +
                "probeEndDateTime=$probeEndDateTime, " +
                "networkType=$networkType, " +
                "networkName=$networkName, " +
                "dnsResolverRegion=$dnsResolverRegion, " +
                "country=$country, " +
                "clientIpDescription=$clientIpDescription, " +
                "probeDataList=$probeDataList, " +
                "connectedToVpn=$connectedToVpn)"
    }
}
