/*
 * A TextValue that can also have child nodes, so a tree can be walked through getChildren.
 */
package unnamed;

import java.util.List;

public interface TreeNode extends TextValue {
    List<? extends TreeNode> getChildren();
}
