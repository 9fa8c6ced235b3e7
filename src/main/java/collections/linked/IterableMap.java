/*
 * A doubly linked list of immutable entries in insertion order, used as a map with a linear key
 * search. Iterators created by iterator() are registered in a weak map, and remove notifies each
 * registered iterator before unlinking the node so that it can step past the removed node. equals,
 * hashCode and toString are all built on that iteration.
 */
package collections.linked;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Used as a weak set: iterators that are no longer referenced drop out on their own. The value
     * is always false.
     */
    public final WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    public Node<K, V> findNode(K key) {
        Node<K, V> f = head;
        while (f != null && !f.key.equals(key)) f = f.next;
        return f;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IterableMap)) return false;
        IterableMap<?, ?> o1 = (IterableMap<?, ?>) o;
        // Sizes are compared first. Entries are then compared pairwise in order, so the same
        // entries in a different order make the maps unequal.
        if (size != o1.size) return false;
        var iterator = iterator();
        var iterator1 = o1.iterator();
        while (iterator.hasNext() && iterator1.hasNext()) {
            var first = iterator.next();
            var second = iterator1.next();
            if ((first == null && second != null)
                    || (first != null && !first.equals(second))) return false;
        }
        return !iterator.hasNext() && !iterator1.hasNext();
    }

    public V put(K key, V value) {
        Node<K, V> inserted = findNode(key);
        // put never overwrites: for an existing key the old value is returned and kept.
        if (inserted != null) return inserted.value;
        var node = new Node<>(key, value);
        size++;
        if (tail == null) head = tail = node;
        else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return null;
    }

    public V remove(K key) {
        var removed = findNode(key);
        if (removed == null) return null;
        size--;
        // Listeners run before unlinking, so the removed node's prev and next links are still
        // intact when iterators step off it.
        if (!iterators.isEmpty())
            for (var listener : iterators.keySet()) listener.onNodeRemoved(removed);
        var p = removed.prev;
        if (p != null) p.next = removed.next;
        else head = removed.next;
        var n = removed.next;
        if (n != null) n.prev = p;
        else tail = p;
        // The removed node's links are cleared so it no longer points into the list.
        removed.next = removed.prev = null;
        return removed.value;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        var iterator = iterator();
        while (iterator.hasNext()) h += iterator.next().hashCode();
        return h;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator spans from the current head to the current tail; on an empty map both are
        // null and hasNext is false.
        var it = new AscendingIterator<>(head, tail);
        // Registered so that removals can move live iterators past the removed node.
        iterators.put(it, false);
        return it;
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder().append("[");
        var iterator = iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) sb.append(", ");
        }
        return sb.append("]").toString();
    }

    public interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    public final static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Node)) return false;
            Node<?, ?> o1 = (Node<?, ?>) o;
            return key.equals(o1.key) && value.equals(o1.value);
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            // XOR of the key and value hashes; both must be non-null, as must the values used in
            // equals.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    public static abstract class NodeIterator<K, V>
            implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {
        /**
         * bound is the last node this iterator will return and cursor is the next one. Nodes
         * appended after creation lie past bound and are not visited.
         */
        public Node<K, V> bound;
        public Node<K, V> cursor;

        public NodeIterator(Node<K, V> cursor, Node<K, V> bound) {
            this.bound = bound;
            this.cursor = cursor;
        }

        public abstract Node<K, V> step(Node<K, V> node);

        public abstract Node<K, V> stepBack(Node<K, V> node);

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // Iteration trace for list A, B, C with cursor B and bound C. Removing C moves bound
            // back to B, leaving B as the last node returned. Removing B instead steps cursor
            // forward to C. If the node being removed is both cursor and bound, the iteration
            // simply ends.
            if (bound == node && node == cursor) cursor = bound = null;
            if (bound == node) bound = stepBack(bound);
            if (cursor == node)
                cursor = cursor == bound || bound == null ? null : step(cursor);
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            var node = cursor;
            // After the bound node is returned, cursor becomes null and iteration stops.
            cursor = node == bound || bound == null ? null : step(node);
            return node;
        }
    }

    public final static class AscendingIterator<K, V> extends NodeIterator<K, V> {

        public AscendingIterator(Node<K, V> cursor, Node<K, V> bound) {
            super(cursor, bound);
        }

        @Override
        public final Node<K, V> step(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> stepBack(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Walks from tail toward head, reversing both stepping directions used for removals.
     */
    public final static class DescendingIterator<K, V> extends NodeIterator<K, V> {
        public DescendingIterator(Node<K, V> cursor, Node<K, V> bound) {
            super(cursor, bound);
        }

        @Override
        public final Node<K, V> step(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> stepBack(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Reads live links on every call, so it sees nodes appended during iteration. It receives
     * removals only if it is added to iterators.
     */
    public final class SafeNodeIterator implements Iterator<Node<K, V>>, NodeRemovalListener<K, V> {
        public Node<K, V> current;
        public boolean first = true;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // If the current node is removed, current falls back to its predecessor so that next
            // resumes at the removed node's successor. If it was the head, first is reset so next
            // restarts from the new head.
            if (node == current) first = (current = current.prev) == null;
        }

        @Override
        public final boolean hasNext() {
            return (first) ? head != null : current != null && current.next != null;
        }

        @Override
        public final Node<K, V> next() {
            if (first) {
                first = false;
                current = head;
            } else current = current != null ? current.next : null;
            return current;
        }
    }
}
