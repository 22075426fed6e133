// Stand-in for Minecraft's network buffer: bytes written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(this.bytes);
    private DataInputStream in;

    public void writeUtf(String value) {
        try {
            this.out.writeUTF(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readUtf() {
        try {
            if (this.in == null) {
                // The bytes are copied on the first read, so later writes are never readable,
                // unlike a Netty buffer.
                this.in = new DataInputStream(new ByteArrayInputStream(this.bytes.toByteArray()));
            }
            return this.in.readUTF();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
