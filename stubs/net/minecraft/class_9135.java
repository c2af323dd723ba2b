// Stand-in for Minecraft's PacketCodecs (class_9135): a plain working version for running the mod here.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/**
 * Strings are a VarInt byte count plus UTF-8 bytes, uncapped, unlike the game's codec, which
 * rejects over 32767 characters; compounds ride inside them, not as binary NBT.
 */
public interface class_9135 {
    class_9139<ByteBuf, String> field_48554 = new class_9139<>() {
        public String decode(ByteBuf buf) {
            int length = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = buf.readByte();
                length |= (b & 0x7F) << shift;
                if (b >= 0) break;
                if (shift >= 28) throw new IllegalArgumentException("VarInt too big");
            }
            byte[] bytes = new byte[length];
            buf.readBytes(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }

        public void encode(ByteBuf buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            int n = bytes.length;
            for (; (n & ~0x7F) != 0; n >>>= 7) buf.writeByte(n & 0x7F | 0x80);
            buf.writeByte(n);
            buf.writeBytes(bytes);
        }
    };

    // The compound travels as SNBT text, which reads back with every type kept.
    class_9139<ByteBuf, class_2487> field_49677 = new class_9139<>() {
        public class_2487 decode(ByteBuf buf) {
            try {
                return class_2522.method_10718(field_48554.decode(buf));
            } catch (CommandSyntaxException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }

        public void encode(ByteBuf buf, class_2487 value) { field_48554.encode(buf, class_2512.method_32271(value)); }
    };
}
