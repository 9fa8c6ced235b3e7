/*
 * An insertion-ordered map that keeps a HashMap from key to list node, replacing the parent's
 * linear findNode scan with a hash lookup. put and remove keep the index in step with the linked
 * list.
 */
package collections.linked;

import java.util.HashMap;

public final class HashIterableMap<K, V> extends IterableMap<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public final Node<K, V> findNode(K key) {
        return index.get(key);
    }

    @Override
    public final V put(K key, V value) {
        Node<K, V> inserted = findNode(key);
        // An existing key keeps its old value; that value is returned and nothing is replaced.
        if (inserted != null) return inserted.value;
        var index = this.index;
        var node = new Node<>(key, value);
        size++;
        if (tail == null) head = tail = node;
        else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        index.put(key, node);
        return null;
    }

    @Override
    public final V remove(K key) {
        var removed = super.remove(key);
        // The key leaves the index only after super.remove has unlinked the node, because
        // super.remove locates the node through findNode, which reads this index.
        index.remove(key);
        return removed;
    }
}
