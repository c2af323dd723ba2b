// Stand-in for Fabric API's PayloadTypeRegistry: a plain working version for running the mod here; it also holds the payloads in flight.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.*;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<ByteBuf> S2C = new PayloadTypeRegistry<>(), C2S = new PayloadTypeRegistry<>();
    private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();
    private final List<Packet> pending = new ArrayList<>();

    private record Packet(class_3222 player, class_9139 codec, ByteBuf data) {}

    public static PayloadTypeRegistry<ByteBuf> playS2C() { return S2C; }

    public static PayloadTypeRegistry<ByteBuf> playC2S() { return C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Payload " + id.id() + " is already registered");
    }

    public boolean has(class_2960 id) { return codecs.containsKey(id); }

    // Encodes the payload (throws when its type is not registered in this direction); kept for the other side unless player is null.
    public void queue(class_3222 player, class_8710 payload) {
        class_9139 codec = codecs.get(payload.method_56479().id());
        if (codec == null) throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered for " + (this == S2C ? "S2C" : "C2S"));
        ByteBuf data = Unpooled.buffer();
        codec.encode(data, payload);
        if (player != null) pending.add(new Packet(player, codec, data));
    }

    public void drain(BiConsumer<class_3222, class_8710> to) {
        List<Packet> now = List.copyOf(pending);
        pending.clear();
        for (Packet p : now) to.accept(p.player(), (class_8710) p.codec().decode(p.data()));
    }

    public void clear() { pending.clear(); }
}
