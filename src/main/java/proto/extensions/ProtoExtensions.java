/*
 * Declares twelve static extension descriptors that attach extra fields to schema message types.
 * All of them are built once, in the static initializer, from each target type's default instance,
 * and none change after class loading. Ten are typed as List<OptionEntry>, one as
 * OptionEntry.Rule.Config and one as Integer, and callers only read these constants.
 */
package proto.extensions;

import protobuf.lite.h_2;
import protobuf.lite.x_2;

import java.util.List;

import schema.AppDatabase;
import schema.FragmentComponent;
import schema.Group;
import schema.Header;
import schema.OasByIdCallable;
import schema.OptionEntry;
import schema.Period;
import schema.RootSection;
import schema.Row;
import schema.Track;

public final class ProtoExtensions {
    public static final h_2.e_2<OasByIdCallable, Integer> scoreExtension;
    public static final h_2.e_2<RootSection, List<OptionEntry>> rootSectionExtension;
    public static final h_2.e_2<Group, List<OptionEntry>> groupExtension;
    public static final h_2.e_2<Header, List<OptionEntry>> headerExtension;
    public static final h_2.e_2<AppDatabase, List<OptionEntry>> itemExtension;
    public static final h_2.e_2<AppDatabase, List<OptionEntry>> itemFooterExtension;
    public static final h_2.e_2<AppDatabase, List<OptionEntry>> itemDetailExtension;
    public static final h_2.e_2<AppDatabase, OptionEntry.Rule.Config> itemEnumExtension;
    public static final h_2.e_2<Period, List<OptionEntry>> periodExtension;
    public static final h_2.e_2<Track, List<OptionEntry>> trackExtension;
    public static final h_2.e_2<FragmentComponent, List<OptionEntry>> itemKindExtension;
    public static final h_2.e_2<Row, List<OptionEntry>> rowExtension;

    static {
        OasByIdCallable oasByIdCallable = OasByIdCallable.DEFAULT_INSTANCE;
        // The score extension extends OasByIdCallable with number 151 and INT32 as its wire type.
        // Extension numbers are scoped per extended type, so itemEnumExtension can also use 151 on
        // AppDatabase without a clash.
        scoreExtension = h_2.e(oasByIdCallable, 0, null, 151, x_2.INT32, Integer.class);
        RootSection rootSection = RootSection.DEFAULT_INSTANCE;
        OptionEntry defaultInstance2 = OptionEntry.DEFAULT_INSTANCE;
        x_2 messageType = x_2.MESSAGE;
        // Number 150 is shared by every list extension, and each of them extends a different
        // message type. AppDatabase carries four extensions, so its footer and detail lists take
        // 152 and 153 and its Config takes 151.
        int fieldNumber = 150;
        rootSectionExtension = h_2.c(rootSection, defaultInstance2, fieldNumber, messageType, OptionEntry.class);
        groupExtension = h_2.c(Group.DEFAULT_INSTANCE, defaultInstance2, fieldNumber, messageType, OptionEntry.class);
        headerExtension = h_2.c(Header.DEFAULT_INSTANCE, defaultInstance2, fieldNumber, messageType, OptionEntry.class);
        itemExtension = h_2.c(AppDatabase.DEFAULT_INSTANCE, defaultInstance2, fieldNumber, messageType, OptionEntry.class);
        AppDatabase appDatabase = AppDatabase.DEFAULT_INSTANCE;
        itemFooterExtension = h_2.c(appDatabase, defaultInstance2, 152, messageType, OptionEntry.class);
        itemDetailExtension = h_2.c(appDatabase, defaultInstance2, 153, messageType, OptionEntry.class);
        OptionEntry.Rule.Config defaultLocationType;
        // Both locals hold the same Config default instance, so the two arguments given to h_2.e
        // below are one object.
        OptionEntry.Rule.Config locationType = defaultLocationType = OptionEntry.Rule.Config.DEFAULT_INSTANCE;
        itemEnumExtension = h_2.e(appDatabase, defaultLocationType, locationType, 151, messageType, OptionEntry.Rule.Config.class);
        periodExtension = h_2.c(Period.DEFAULT_INSTANCE, defaultInstance2, fieldNumber, messageType, OptionEntry.class);
        trackExtension = h_2.c(Track.DEFAULT_INSTANCE, defaultInstance2, fieldNumber, messageType, OptionEntry.class);
        itemKindExtension = h_2.c(FragmentComponent.DEFAULT_INSTANCE, defaultInstance2, fieldNumber, messageType, OptionEntry.class);
        rowExtension = h_2.c(Row.DEFAULT_INSTANCE, defaultInstance2, fieldNumber, messageType, OptionEntry.class);
    }
}
