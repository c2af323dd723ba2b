// Stand-in for DataFixerUpper's Codec: only parsing, for running the mod here.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
