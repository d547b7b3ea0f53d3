package news.expansion;

public final class RefreshListener implements i.o.a.b.b.d.e_2 {

    public final FloatingNewsExpansionView view;

    public RefreshListener(FloatingNewsExpansionView view) {
        this.view = view;
    }

    @Override
    public final void b(i.o.a.b.b.b.f_2 it) {
        FloatingNewsExpansionView expansionView = this.view;
        // Each refresh callback starts a new news list request bound to this view.
        NewsDataApiManager.loadNewsList(new FloatingNewsExpansionView$initLayoutListener$1$1(expansionView));
    }
}
