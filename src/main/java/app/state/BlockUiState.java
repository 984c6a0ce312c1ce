/*
 * Holds one immutable snapshot of a list screen: an error, the block list, an edit-mode flag and a
 * selection map. copy builds the next snapshot by mixing a source state with new values under a
 * bit mask, and equals, hashCode and toString cover all four fields. The list and map are stored
 * by reference and are not copied. Changing them afterwards therefore changes what equals and
 * hashCode report for every state that shares them.
 */
package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BlockUiState {
    public final ErrorModel error;
    /**
     * Raw List, stored as given. Its elements take part in equals and hashCode by content.
     */
    public final List blockList;
    public final boolean isEdit;
    /**
     * Raw HashMap kept by reference. Two states with maps of equal entries compare equal even if
     * they are different map objects.
     */
    public final HashMap selectMap;

    /**
     * Null-checks the three reference parameters. The boolean is stored as is.
     */
    public BlockUiState(ErrorModel error2, List list, boolean z, HashMap hashMap) {
        Intrinsics.checkNotNullParameter(error2, "error");
        Intrinsics.checkNotNullParameter(list, "blockList");
        Intrinsics.checkNotNullParameter(hashMap, "selectMap");
        this.error = error2;
        this.blockList = list;
        this.isEdit = z;
        this.selectMap = hashMap;
    }

    /**
     * Bits 1, 2, 4 and 8 of i keep error, blockList, isEdit and selectMap from the source, and a
     * clear bit takes the argument. For example, i = 9 keeps the source's error and selectMap and
     * takes the list and isEdit from the arguments.
     */
    public static BlockUiState copy(BlockUiState blockUiState, ErrorModel errorModel, List list, boolean z, HashMap hashMap, int i) {
        if ((i & 1) != 0) {
            errorModel = blockUiState.error;
        }
        if ((i & 2) != 0) {
            list = blockUiState.blockList;
        }
        if ((i & 4) != 0) {
            z = blockUiState.isEdit;
        }
        if ((i & 8) != 0) {
            hashMap = blockUiState.selectMap;
        }
        // Throws NullPointerException on a null source state, even when i is 0 and no source field
        // was read.
        blockUiState.getClass();
        Intrinsics.checkNotNullParameter(errorModel, "error");
        Intrinsics.checkNotNullParameter(list, "blockList");
        Intrinsics.checkNotNullParameter(hashMap, "selectMap");
        return new BlockUiState(errorModel, list, z, hashMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockUiState)) {
            return false;
        }
        BlockUiState blockUiState = (BlockUiState) obj;
        if (!Intrinsics.areEqual(this.error, blockUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blockList, blockUiState.blockList)) {
            return false;
        }
        // The flag is compared directly, since it is a primitive.
        if (this.isEdit != blockUiState.isEdit) {
            return false;
        }
        return Intrinsics.areEqual(this.selectMap, blockUiState.selectMap);
    }

    @Override
    public final int hashCode() {
        // Combines error, blockList and isEdit first, then multiplies by 31 and adds selectMap's
        // hash last, in the same field order that equals compares.
        return this.selectMap.hashCode() + ((androidx.compose.material3.b_2.j(this.blockList, this.error.hashCode() * 31, 31) + (this.isEdit ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BlockUiState(error=");
        sb.append(this.error);
        sb.append(", blockList=");
        sb.append(this.blockList);
        sb.append(", isEdit=");
        sb.append(this.isEdit);
        sb.append(", selectMap=");
        sb.append(this.selectMap);
        sb.append(')');
        return sb.toString();
    }
}
