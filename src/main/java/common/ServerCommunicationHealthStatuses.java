/*
 * Wraps a list of ServerCommunicationHealthStatus messages as one Wire message under tag 1, so
 * several service health reports can be encoded together. It follows the same Builder pattern:
 * build() hands the builder to the constructor, which stores the list through
 * Message.immutableCopyOf, and Builder(message) takes a mutable copy back out for editing.
 */
package common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ServerCommunicationHealthStatuses extends Message {
    public static final List<ServerCommunicationHealthStatus> DEFAULT_SERVER_COMMUNICATION_HEALTH_STATUS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = ServerCommunicationHealthStatus.class, label = Message.Label.REPEATED)
    public final List<ServerCommunicationHealthStatus> server_communication_health_status;

    public ServerCommunicationHealthStatuses(Builder Builder) {
        this(Builder.server_communication_health_status);
        // setBuilder must follow the delegating this(...) call, which Java requires to come first.
        setBuilder(Builder);
    }

    public ServerCommunicationHealthStatuses(List<ServerCommunicationHealthStatus> server_communication_health_status) {
        this.server_communication_health_status = Message.immutableCopyOf(server_communication_health_status);
    }

    // Mutable copy of the repeated field, used by the builder
    public static List copyServerCommunicationHealthStatus(List list) {
        return Message.copyOf(list);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof ServerCommunicationHealthStatuses)) {
            return false;
        }

        ServerCommunicationHealthStatuses o = (ServerCommunicationHealthStatuses) object;
        return equals(server_communication_health_status, o.server_communication_health_status);
    }

    @Override
    public int hashCode() {
        // Uses the cache inherited from Message, where 0 means not yet computed. A null list
        // hashes to 1, the same rule the repeated fields follow in
        // ServerCommunicationHealthStatus.
        int result = hashCode;
        if (result == 0) {
            result = server_communication_health_status != null ? server_communication_health_status.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ServerCommunicationHealthStatuses> {
        public List<ServerCommunicationHealthStatus> server_communication_health_status;

        public Builder() {
        }

        public Builder(ServerCommunicationHealthStatuses message) {
            super(message);
            if (message == null) {
                return;
            }
            // Copying keeps later edits to the builder's list away from the source message.
            server_communication_health_status = copyServerCommunicationHealthStatus(message.server_communication_health_status);
        }

        public Builder server_communication_health_status(List<ServerCommunicationHealthStatus> server_communication_health_status) {
            // checkForNulls screens the list for null elements. Writing the public field directly
            // bypasses this.
            this.server_communication_health_status = com.squareup.wire.Message.Builder.checkForNulls(server_communication_health_status);
            return this;
        }

        @Override
        public ServerCommunicationHealthStatuses build() {
            return new ServerCommunicationHealthStatuses(this);
        }
    }
}
