/*
 * Wire protobuf message types: DevicePermissions holds a timestamp string and a repeated list of
 * Permission entries, each pairing a name with new and previous boolean states. Instances are
 * usually made by filling a nested mutable Builder and calling build(), which passes the builder
 * to a constructor that reads its fields and records it through setBuilder. Equality compares
 * every field, and hash codes are computed lazily and cached in the inherited hashCode field.
 */
package permissions;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class DevicePermissions extends Message {

    public static final String DEFAULT_TIMESTAMP = "";
    /**
     * Declared defaults are not applied by the constructors, so a field left unset on a builder
     * stays null in the built message.
     */
    public static final List<Permission> DEFAULT_CHANGES = Collections.emptyList();

    @ProtoField(tag = 1, type = STRING)
    public final String timestamp;

    @ProtoField(tag = 2, label = REPEATED, messageType = Permission.class)
    public final List<Permission> changes;

    public DevicePermissions(String timestamp, List<Permission> changes) {
        this.timestamp = timestamp;
        this.changes = immutableCopyOf(changes);
    }

    public DevicePermissions(Builder builder) {
        this(builder.timestamp, builder.changes);
        setBuilder(builder);
    }

    /**
     * Raw-typed helper behind Message.copyOf, used by Builder(DevicePermissions) when it takes
     * over another message's changes.
     */
    public static List copyOfChanges(List list) {
        return Message.copyOf(list);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DevicePermissions)) return false;
        DevicePermissions o = (DevicePermissions) other;
        return equals(timestamp, o.timestamp)
                && equals(changes, o.changes);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 counts as not yet computed, so any message whose hash really is 0
        // recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = timestamp != null ? timestamp.hashCode() : 0;
            // A null changes list adds 1 rather than 0, so with both fields null the hash is 0 *
            // 37 + 1 = 1.
            result = result * 37 + (changes != null ? changes.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DevicePermissions> {

        public String timestamp;
        public List<Permission> changes;

        public Builder() {
        }

        public Builder(DevicePermissions message) {
            super(message);
            // A null message leaves both fields null, but super(message) has already run.
            if (message == null) return;
            this.timestamp = message.timestamp;
            this.changes = DevicePermissions.copyOfChanges(message.changes);
        }

        public Builder timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder changes(List<Permission> changes) {
            this.changes = checkForNulls(changes);
            return this;
        }

        @Override
        public DevicePermissions build() {
            return new DevicePermissions(this);
        }
    }

    public static final class Permission extends Message {

        public static final String DEFAULT_NAME = "";
        /**
         * Boxed Boolean is used so an unset state can stay null and be told apart from false.
         */
        public static final Boolean DEFAULT_NEW_STATE = false;
        public static final Boolean DEFAULT_PREVIOUS_STATE = false;

        @ProtoField(tag = 1, type = STRING)
        public final String name;

        @ProtoField(tag = 2, type = BOOL)
        public final Boolean new_state;

        @ProtoField(tag = 3, type = BOOL)
        public final Boolean previous_state;

        public Permission(String name, Boolean new_state, Boolean previous_state) {
            this.name = name;
            this.new_state = new_state;
            this.previous_state = previous_state;
        }

        /**
         * Reads the builder's fields as they are when build() is called, so later builder edits do
         * not change this message's fields.
         */
        public Permission(Builder builder) {
            this(builder.name, builder.new_state, builder.previous_state);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Permission)) return false;
            Permission o = (Permission) other;
            return equals(name, o.name)
                    && equals(new_state, o.new_state)
                    && equals(previous_state, o.previous_state);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = name != null ? name.hashCode() : 0;
                // Example with name null, new_state true and previous_state false: 0 * 37 + 1231 =
                // 1231, then 1231 * 37 + 1237 = 46784, using Boolean's hash codes 1231 and 1237.
                result = result * 37 + (new_state != null ? new_state.hashCode() : 0);
                // With every field null the result is 0, which is never distinguishable from an
                // empty cache, so the hash is recomputed each call.
                result = result * 37 + (previous_state != null ? previous_state.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Permission> {

            public String name;
            public Boolean new_state;
            public Boolean previous_state;

            public Builder() {
            }

            public Builder(Permission message) {
                super(message);
                // Starts from another Permission so a modified copy can be built; a null source
                // gives an empty builder.
                if (message == null) return;
                this.name = message.name;
                this.new_state = message.new_state;
                this.previous_state = message.previous_state;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder new_state(Boolean new_state) {
                this.new_state = new_state;
                return this;
            }

            /**
             * Setters return the builder so calls can be chained before build().
             */
            public Builder previous_state(Boolean previous_state) {
                this.previous_state = previous_state;
                return this;
            }

            @Override
            public Permission build() {
                return new Permission(this);
            }
        }
    }
}
