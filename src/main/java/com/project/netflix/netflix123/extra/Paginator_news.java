package com.project.netflix.netflix123.extra;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.project.netflix.netflix123.Adapter.NewsAdapter;
import com.project.netflix.netflix123.Bean.Grid_Model_news;
import com.srx.widget.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paginator over the news, one item a row, beside the adapter's ad rows.
 */
public class Paginator_news extends Paginator {
    private final List<Grid_Model_news> news = new ArrayList<>();

    public Paginator_news(Context context, PullToLoadView pullToLoadView) {
        super(context, pullToLoadView, "http://www.media-service.example/movies/news?page=", "news", "title");
        adapter = new NewsAdapter(context, news);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    protected void add(JSONObject item) throws JSONException {
        // A row that the adapter makes an ad (every third after the first, while ads are on)
        // holds no story: it gets an empty slot, so that the story goes to the next row.
        if (adapter.getItemViewType(news.size()) != 0) {
            news.add(null);
        }
        Grid_Model_news model = new Grid_Model_news();
        model.setId(item.getInt("id"));
        model.setTitle(item.getString("title"));
        model.setDesc(item.getString("description"));
        model.setImage(item.getString("image"));
        model.setCreated_at(item.getString("created_at"));
        news.add(model);
    }
}
