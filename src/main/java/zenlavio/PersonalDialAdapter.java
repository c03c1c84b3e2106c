/*
 * Shows preview images of DialFace files in a RecyclerView, decoding each preview from its file
 * path with BitmapFactory during binding. The item count equals the list size.
 */
package zenlavio;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;

import app.dial.DialFace;

import java.util.List;

public class PersonalDialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DialFace> dialFiles;
    private int selected=0;
    boolean enabled=false;
    public PersonalDialAdapter(List<DialFace> dialFiles) {
        this.dialFiles = dialFiles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView=holder.itemView.findViewById(R.id.iv_dial);
        if (dialFiles.size()!=0){
            // Position stays below the list size, so the modulo leaves it unchanged; with 3 files,
            // position 2 gives 2.
            selected=position%dialFiles.size();
        }else {
            selected=0;
        }
        if (dialFiles.size()==0){
            return;
        }
        // The decode runs synchronously on every bind. If the path cannot be decoded, decodeFile
        // returns null and the image is cleared.
        imageView.setImageBitmap(BitmapFactory.decodeFile(dialFiles.get(selected).getPreviewPath()));
        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personalize_dial, parent, false);
        // An anonymous subclass is needed because ViewHolder is abstract and no extra fields are
        // kept.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public int getItemCount() {
        return dialFiles.size();
    }

}
