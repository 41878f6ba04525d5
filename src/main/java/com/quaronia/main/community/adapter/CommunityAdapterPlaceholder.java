/*
 * Empty final class with no members, so it holds no state and has no behaviour.
 */
package com.quaronia.main.community.adapter;

public final class CommunityAdapterPlaceholder {
}
